// Stands in for kotlin.NoWhenBranchMatchedException under its shortened name.
package androidx.fragment.app

typealias z_2 = NoWhenBranchMatchedException
