/*
 * Drives the button-box TCP server on port 18090 with a real socket. The test writes hex heartbeat
 * frames, reads back the frames the server sends, and checks the lamp log rows and box status
 * saved in the database. A press on button 0001 of a box created here must bring back frames
 * matching LAMP_1_ON and BUTTON_1_OFF. A press on button 0002, which no box owns, is only logged.
 * Updating an app version must send LAMP_1_ON again over the open connection.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.core.util.HexUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvevel.utils.RedisUtils;

import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/**
 * Job 31: button boxes over TCP, and the lamp that an app-version update lights (job 25), with a real client on the port.
 */
class ButtonBoxTest extends ApiTest {

    /**
     * Expected frames, compared as hex text against what received collects.
     */
    private static final String LAMP_1_ON = "000100000006010600050001";
    private static final String BUTTON_1_OFF = "000100000006010600010000";

    @Autowired
    private RedisUtils redisUtils;

    /**
     * Only the eight-digit button field changes between calls. The test sends 01000000, which is
     * logged under button 0001, and 00010000, which is logged under 0002.
     */
    private static String heartbeat(String buttons) {
        return "0001000000060103" + buttons + "000000000000";
    }

    // what the box is sent, as hex, until the line is quiet
    private static String received(Socket socket, String until) throws Exception {
        StringBuilder hex = new StringBuilder();
        InputStream in = socket.getInputStream();
        byte[] buffer = new byte[256];
        // Reading stops when the expected hex appears, when the stream ends or when ten seconds
        // pass. A read that blocks past the socket's timeout returns whatever arrived so far.
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!hex.toString().contains(until) && System.currentTimeMillis() < end) {
                int n = in.read(buffer);
                if (n < 0) {
                    break;
                }
                // Only the n bytes just read are encoded, so stale buffer content from earlier
                // reads is never appended.
                hex.append(HexUtil.encodeHexStr(java.util.Arrays.copyOf(buffer, n), false));
            }
        } catch (SocketTimeoutException e) {
            return hex.toString();
        }
        return hex.toString();
    }

    private Map<String, Object> lastLampLog(String buttonCode) {
        // Takes the newest row for the button by highest id.
        return jdbc.queryForMap("select * from sys_lamp_log where button_code = ? order by id desc limit 1", buttonCode);
    }

    @Test
    void aPressIsLoggedLitCalledAndReleased() throws Exception {
        jdbc.update("DELETE FROM base_box WHERE ip = '127.0.0.1'");
        redisUtils.del("TCP127.0.0.10001");
        redisUtils.del("TCP127.0.0.10002");
        String code = unique("BOX-");
        create("/api/box", new JSONObject().fluentPut("code", code).fluentPut("name", code).fluentPut("ip", "127.0.0.1")
                .fluentPut("lampCode", "0001").fluentPut("lampStatus", "0").fluentPut("enabled", true));

        try (Socket socket = new Socket("127.0.0.1", 18090)) {
            socket.setSoTimeout(3000);
            Thread.sleep(300);
            socket.getOutputStream().write(HexUtil.decodeHex(heartbeat("01000000")));
            // Collects until BUTTON_1_OFF shows up, and LAMP_1_ON must be somewhere in the same
            // collected text.
            String sent = received(socket, BUTTON_1_OFF);
            assertTrue(sent.contains(LAMP_1_ON), sent);
            assertTrue(sent.contains(BUTTON_1_OFF), sent);
            Map<String, Object> log = lastLampLog("0001");
            assertEquals(code, log.get("button_box"));
            assertEquals(heartbeat("01000000"), log.get("request_content"));
            assertTrue(log.get("return_content").toString().contains("回写"));
            // The box's lamp status was 0 at creation and is 1 after the press.
            assertEquals("1", jdbc.queryForObject("select lamp_status from base_box where code = ?", String.class, code));

            // a button that no box owns: the press is logged, and nothing is called
            socket.getOutputStream().write(HexUtil.decodeHex(heartbeat("00010000")));
            received(socket, "000100000006010600020000");
            // The press is logged with an empty button_box rather than a box code.
            assertEquals("", lastLampLog("0002").get("button_box"));

            // an app-version update lights lamp 0005 on every connected box
            upload("/api/sysAppUpdate", "box.apk", new byte[]{1}, Map.of("appName", unique("box-"), "versionCode", "1",
                    "versionName", "1.0", "modifyContent", "-"));
            JSONObject version = JSON.parseObject(ok(HttpMethod.GET, "/api/sysAppUpdate?size=1&sort=id,desc", null).getBody())
                    .getJSONArray("content").getJSONObject(0);
            ok(HttpMethod.PUT, "/api/sysAppUpdate", version);
            assertTrue(received(socket, LAMP_1_ON).contains(LAMP_1_ON));
        }
    }
}
