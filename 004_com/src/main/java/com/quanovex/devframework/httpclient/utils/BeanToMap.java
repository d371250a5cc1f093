/*
 * Empty class with no fields or methods; it declares nothing to call.
 */
package com.quanovex.devframework.httpclient.utils;

public class BeanToMap {
}
