// Stands in for the shortened API 31 ContentInfo helpers: they build and set on an android.view.ContentInfo.Builder.
package com.google.android.gms.common.api

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object a_2 {
    fun l(clip: ClipData, source: Int) = ContentInfo.Builder(clip, source)

    fun u(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    fun v(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    fun w(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
