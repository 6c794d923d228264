/*
 * Holds app-wide string constants and a helper that replaces accented Vietnamese letters with
 * their base letters. convertString lowercases the text and sends each character outside a-z to
 * getAlterChar. getAlterChar finds that character in the string built by getCharacter and maps its
 * index range to a base letter. The accent tables are instance fields, so the conversion needs an
 * instance, which getInstance creates on first use and then reuses.
 */
package com.gardavio.util;

public class Config {
    private static Config mInstance;

    public static final char[] DEVELOPER_KEY = { 'Y', 'O', 'U', 'R', '_', 'D', 'E', 'V', 'E', 'L', 'O', 'P',
            'E', 'R', '_', 'K', 'E', 'Y' };
    public static final String BODY_SMS = "ITV";
    public static final String PHONE_SMS = "6077";
    public static final String REPASS_SMS = "MK";
    public static final String TOKEN = "TOKEN";
    public static final String VERSION_AVAILABLE = "VERSION_AVAILABLE";
    public static final String KEY = "YOUR_KEY";
    public static final String LOGIN = "LOGIN";
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";
    public static final String PHONE = "PHONE";
    public static final String PASS = "PASS";
    public static final String DATA = "DATA";
    public static final String TAG_TITLE = "TAG_TITLE";
    public static final String TAG_CATEGORY = "TAG_CATEGORY";
    public static final String TAG_TOP_QT = "NHẠC QUỐC TẾ";
    public static final String TAG_TOP_VN = "NHẠC VIỆT NAM";

    /**
     * Builds a new String from the char array on each call.
     */
    public static String getDeveloperKey() {
        return String.valueOf(DEVELOPER_KEY);
    }
    public static Config getInstance() {
        if(mInstance == null){
            mInstance = new Config();
        }
        return mInstance;
    }

    public static enum TopClip{
        NEW, VN, QT
    }
    public static final String SERVER_KEY = "YOUR_SERVER_KEY";

    // Accented Vietnamese letters, grouped by their base letter
    private char[] charA = { 0xE0, 0xE1, 0x1EA1, 0x1EA3, 0xE3, 0xE2, 0x1EA7,
            0x1EA5, 0x1EAD, 0x1EA9, 0x1EAB, 0x103, 0x1EB1, 0x1EAF, 0x1EB7,
            0x1EB3, 0x1EB5, };
    private char[] charE = { 0xEA, 0x1EC1, 0x1EBF, 0x1EC7, 0x1EC3, 0x1EC5, 0xE8,
            0xE9, 0x1EB9, 0x1EBB, 0x1EBD };
    private char[] charI = { 0xEC, 0xED, 0x1ECB, 0x1EC9, 0x129 };
    private char[] charO = { 0xF2, 0xF3, 0x1ECD, 0x1ECF, 0xF5, 0xF4, 0x1ED3, 0x1ED1,
            0x1ED9, 0x1ED5, 0x1ED7, 0x1A1, 0x1EDD, 0x1EDB, 0x1EE3, 0x1EDF,
            0x1EE1, };
    private char[] charU = { 0xF9, 0xFA, 0x1EE5, 0x1EE7, 0x169, 0x1B0, 0x1EEB,
            0x1EE9, 0x1EF1, 0x1EED, 0x1EEF };
    private char[] charY = { 0x1EF3, 0xFD, 0x1EF5, 0x1EF7, 0x1EF9 };
    private char[] charD = { 0x111, ' ' };

    /**
     * The concatenation order fixes the indexes getAlterChar relies on: 17 a-forms at 0-16, 11
     * e-forms at 17-27, 5 i-forms at 28-32, 17 o-forms at 33-49, 11 u-forms at 50-60 and 5 y-forms
     * at 61-65. The two charD entries follow at 66 and 67, for 68 characters in all. Adding or
     * reordering an entry shifts every later range.
     */
    private String getCharacter() {
        return (String.valueOf(charA, 0, charA.length)
                + String.valueOf(charE, 0, charE.length)
                + String.valueOf(charI, 0, charI.length)
                + String.valueOf(charO, 0, charO.length)
                + String.valueOf(charU, 0, charU.length)
                + String.valueOf(charY, 0, charY.length) + String.valueOf(
                charD, 0, charD.length));
    }

    private char getAlterChar(char pC) {
        int i = 0;
        char tam = 0;
        String charact = getCharacter();
        if (pC == 0x20) {
            pC = ' ';
        } else {
            tam = pC;
            // A linear search. When the character is absent, the loop ends with i equal to the
            // length, 68.
            for (i = 0; i < charact.length(); i++) {
                if (charact.charAt(i) == tam) {
                    break;
                }
            }

            // Index 68 fails this check, and index 67, the space in charD, matches no branch, so
            // in both cases the character comes back unchanged.
            if (i >= 0 && i <= 67) {
                // Index 66 is the first entry of charD.
                if (i == 66) {
                    pC = 'd';
                } else if (i >= 0 && i <= 16) {
                    pC = 'a';
                } else if (i >= 17 && i <= 27) {
                    pC = 'e';
                } else if (i >= 28 && i <= 32) {
                    pC = 'i';
                } else if (i >= 33 && i <= 49) {
                    pC = 'o';
                } else if (i >= 50 && i <= 60) {
                    pC = 'u';
                } else if (i >= 61 && i <= 65) {
                    pC = 'y';
                }
            }
        }

        return pC;
    }

    /**
     * Lowercases first, so the table only needs lowercase forms. text must not be null. Each
     * character outside a-z is replaced everywhere in the string at once, so later copies are
     * already converted when the loop reaches them. Digits and punctuation pass through unchanged.
     */
    public String convertString(String text) {
        int i = 0;
        String convertString = "";
        char temp = 0;
        char tam1 = 0;
        convertString = text.toLowerCase();
        for (i = 0; i < convertString.length(); i++) {
            temp = convertString.charAt(i);
            if (temp < 'a' || temp > 'z') {
                tam1 = getAlterChar(temp);
                if (temp != ' ') {
                    // replace(char, char) keeps the string length, so index i still lines up with
                    // the loop after each replacement.
                    convertString = convertString.replace(temp, tam1);
                }
            }
        }
        return convertString;
    }
}
