/*
 * Empty generic base for Compose activities, typed by a ViewModel.
 */
package com.landeto.mf4411.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

abstract class BaseComposeMVVMActivity<VM: ViewModel>: ComponentActivity(){

}
