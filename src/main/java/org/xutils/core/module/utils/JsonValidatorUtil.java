package org.xutils.core.module.utils;

/**
 * json 校验工具，JsonUtil 持有一个实例
 */
public class JsonValidatorUtil {
}
