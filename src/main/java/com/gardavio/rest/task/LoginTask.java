/*
 * Declares a task class with no fields or methods.
 */
package com.gardavio.rest.task;

public class LoginTask {

}
