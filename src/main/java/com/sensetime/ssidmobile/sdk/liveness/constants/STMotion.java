package com.sensetime.ssidmobile.sdk.liveness.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 动作值：1、2、4、8 之一
 */
@Retention(RetentionPolicy.SOURCE)
public @interface STMotion {
}
