/*
 * Marks an NTRIP step OK, logs it, and shows a success dialog; step 3 alone also sets isStep3Ok.
 */
package com.example.mygps_rtk2

fun MainActivity.reportNtripStepOk(step: Int) {
    updateStepStatus(step, STATUS_OK, 0xFF2E7D32.toInt())
    log("${step}단계 완료: 정상 (스트리밍 유지 중)")

    if (step == 3) {
        isStep3Ok = true
        showResultDialog("진단 성공", "MYGPS 서버에 접속이 성공하였으므로 장비 (H/W)는 이상이 없습니다.")
    } else {
        showResultDialog("진단 성공", "장비도 이상이 없고, 국토지리정보원 서버접속도 이상이 없습니다")
    }
}
