/*
 * Runs step 5 like step 4, with the same id but another host and mountpoint.
 */
package com.example.mygps_rtk2

suspend fun MainActivity.checkNtripStep5(id: String): Boolean {
    return checkNtripServerWithKeepAlive(
        5,
        "rts2.ngii.go.kr",
        2101,
        "VRS-RTCM32",
        id,
        "ngii",
        15
    )
}
