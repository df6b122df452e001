/*
 * Lists the two HTTP request methods, GET and POST.
 */
package com.tv.wellavex.api;

//使用枚举来修饰请求方式
public enum RequestMethod {
    GET,
    POST
}
