package com.selnerix.waseet;

import androidx.databinding.BindingBuildInfo;

/**
 * Carries the data binding build info annotation for this module.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
