/*
 * Contract for turning a response string into an object of a given class.
 */
package com.calbevik.common.net;

public interface IGenericsSerializator {

    <T>  T transform(String response, Class<T> classOfT);

}
