/*
 * Runs step 4 via checkNtripServerWithKeepAlive, using the caller-supplied id as username.
 */
package com.example.mygps_rtk2

suspend fun MainActivity.checkNtripStep4(id: String): Boolean {
    return checkNtripServerWithKeepAlive(
        4,
        "rts3.ngii.go.kr",
        2101,
        "GVRS",
        id,
        "ngii",
        15
    )
}
