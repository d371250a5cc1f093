/*
 * Empty abstract base class that both SDK implementations here extend.
 */
package com.quanovex.devframework.webplatform.service.core.impl;

public abstract class BaseSdkImpl {
}
