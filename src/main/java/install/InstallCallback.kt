package install

/** Receives the results of a profile install. */
interface InstallCallback {
    fun onProfileCompressed()

    fun onInstallResult(resultCode: Int, diagnostics: Any?)
}
