/*
 * Empty class with no fields or methods; it holds no configuration.
 */
package com.main.app.aichebangbang.module;

public class SfApplicationConfig {
}
