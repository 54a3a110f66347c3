/*
 * Holds a default statistics host URL and the log-save path with its 'mmb' prefix.
 */
package com.bravavan.mmb_mtj_android_v1.mobstat;

public class UrlString {
 //POST请求的Url
    public static final String POST_HOST = "http://beta.stats.example:8096/";
    public static final String POST_BASE = "log/save.html?log=\'mmb\':";
}
