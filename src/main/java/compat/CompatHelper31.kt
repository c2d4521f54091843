package compat

import android.app.Activity
import support.CompatHelper

/** The splash helper from SDK 31, where the platform draws the splash from the same theme. */
class CompatHelper31(activity: Activity) : CompatHelper(activity)
