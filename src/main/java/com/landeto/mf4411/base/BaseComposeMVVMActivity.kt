package com.landeto.mf4411.base

import androidx.activity.ComponentActivity
import unnamed.CloseableViewModel

/**
 * Declares no members; it only requires subclasses to supply a CloseableViewModel type.
 */
abstract class BaseComposeMVVMActivity<VM:CloseableViewModel>: ComponentActivity(){

}
