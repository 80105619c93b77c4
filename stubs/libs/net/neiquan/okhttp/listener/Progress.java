/* Stand-in for the neiquan OkHttp wrapper's upload Progress (not served by any registry): one
   report that more of the request body was written; the app reads nothing from it. */
package net.neiquan.okhttp.listener;

public class Progress {
}
