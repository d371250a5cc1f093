/*
 * Jackson TypeReference that is also a java.lang.reflect.Type, so it fits Type parameters.
 */
package com.quanovex.devframework.common.utils.jackson;

import java.lang.reflect.Type;

public class TypeReference<T> extends com.fasterxml.jackson.core.type.TypeReference<T> implements Type {

}
