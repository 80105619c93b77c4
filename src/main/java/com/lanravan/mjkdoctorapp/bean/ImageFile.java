/*
 * Carries two URL strings for an image, pathUrl and documentUrl; implementing Serializable lets it
 * be placed in an Intent or a Bundle.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.io.Serializable;

public class ImageFile implements Serializable {
    private String pathUrl;
    private String documentUrl;

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }
}
