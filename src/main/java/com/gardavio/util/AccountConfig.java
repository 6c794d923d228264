/*
 * Reads the CPU serial from /proc/cpuinfo and offers it as a device id through a shared instance
 * that getInstance creates on first use. The constructor reads the file. getDeviceId then returns
 * the cached serial, or "" when none was found.
 */
package com.gardavio.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AccountConfig {
    private static AccountConfig mInstance;
    private final int MAC_STRING_LEN = 96;
    private String code;
    private File CUP_ID = new File(STR_EFUSE_USID_OUTPUT);
    private static final String STR_EFUSE_USID_OUTPUT = "/sys/class/efuse/userdata";
    private String deviceId;

    public static AccountConfig getInstance(){
        if(mInstance == null){
            mInstance = new AccountConfig();
        }
        return mInstance;
    }
    private String serial = null;
    public AccountConfig() {
        // deviceId is still null in a new instance, so this branch always runs, and getCpuid reads
        // the file a second time.
        if (deviceId == null) {
            deviceId = readCupInfo("Serial");
            serial = getCpuid();
        }
    }
    public String getDeviceId() {
        if (serial != null && !serial.isEmpty()) {
            return serial;
        }

        return "";
    }

    public String getCpuid() {
        String CupSerial = readCupInfo("Serial");
        // Tmp[1] is the text after the colon. substring(1, 17) drops its first character and keeps
        // the next 16, so " 00000000abcdef12" gives "00000000abcdef12".
        if (CupSerial.length() > 15) {
            return CupSerial.substring(1, 17);
        }
        return "";
    }

    private String readCupInfo(String infoTag) {
        String filePath = "/proc/cpuinfo";
        String info = "";
        File file = new File(filePath);
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(file),
                    "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (lineTxt.contains(infoTag)) {
                    // Only the first line containing the tag is used, and only its text between
                    // the first and second colon. A line with no colon leaves info empty but still
                    // ends the search.
                    String[] Tmp = lineTxt.split(":");
                    if (Tmp.length > 1) {
                        info = Tmp[1];
                    }
                    break;
                }
            }
            inputStreamReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }
    private char HexToIntenger(String Hex) {
        if (Hex == null) {
            return 0;
        }

        char ch = 0;
        String s = Hex.toLowerCase();
        int tmpCh = 0;
        for (int i = 0; i < s.length(); i++) {
            tmpCh = 0;
            if ('0' <= s.charAt(i) && '9' >= s.charAt(i)) {
                tmpCh = s.charAt(i) - '0';
            } else if ('a' <= s.charAt(i) && 'f' >= s.charAt(i)) {
                tmpCh = (s.charAt(i) - 'a') + 10;
            }
            // Each hex digit is shifted four bits per place from the right, so "1a" gives 16 + 10
            // = 26. Other characters count as 0 but keep their place, and only the low 16 bits
            // survive in the char.
            ch += tmpCh << (((s.length() - i - 1) * 4));
        }
        return ch;
    }
}
