/*
 * Runs step 3 via checkNtripServerWithKeepAlive with fixed connection details, returning its
 * result.
 */
package com.example.mygps_rtk2

suspend fun MainActivity.checkNtripStep3(): Boolean {
    return checkNtripServerWithKeepAlive(
        3,
        "ntrip.mygps.example",
        8686,
        "GWACHEON",
        "user1",
        "<NTRIP_PASSWORD>",
        15
    )
}
