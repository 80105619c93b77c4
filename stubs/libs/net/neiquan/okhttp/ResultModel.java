/* Stand-in for the neiquan OkHttp wrapper's ResultModel (not served by any registry): the "data"
   of an answer, parsed by OkHttpUtils to the class the caller asked for. */
package net.neiquan.okhttp;

import java.util.List;

public class ResultModel {
    private final Object model;
    private final List modelList;

    ResultModel(Object model, List modelList) {
        this.model = model;
        this.modelList = modelList;
    }

    /** "data" as one object of the requested class (its text when the class is String); null otherwise. */
    public Object getModel() {
        return model;
    }

    /** "data" as a list of the requested class when it is a JSON array; null otherwise. */
    public List getModelList() {
        return modelList;
    }
}
