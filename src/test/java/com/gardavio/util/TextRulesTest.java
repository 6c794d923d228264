/*
 * Plain JUnit tests for two text helpers. Format.duration turns milliseconds into m:ss or h:mm:ss,
 * and Config.convertString lowercases text and strips Vietnamese marks, đ included.
 */
package com.gardavio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextRulesTest {

	@Test
	public void durationForms() {
		assertEquals("0:00", Format.duration(0));
		// 59999 ms gives 0:59, so partial seconds are dropped, not rounded.
		assertEquals("0:59", Format.duration(59999));
		assertEquals("12:05", Format.duration(725000));
		assertEquals("1:00:00", Format.duration(3600000));
		assertEquals("2:03:04", Format.duration(7384000));
		// Negative input gives 0:00 rather than a minus sign.
		assertEquals("0:00", Format.duration(-1));
	}

	@Test
	public void convertStringDropsVietnameseMarks() {
		Config config = Config.getInstance();
		assertEquals("a a a a a a a a a a a a a a a a a", config.convertString("à á ạ ả ã â ầ ấ ậ ẩ ẫ ă ằ ắ ặ ẳ ẵ"));
		assertEquals("e e e e e e e e e e e", config.convertString("ê ề ế ệ ể ễ è é ẹ ẻ ẽ"));
		assertEquals("i i i i i o o o o o o o o o o o o o o o o o", config.convertString("ì í ị ỉ ĩ ò ó ọ ỏ õ ô ồ ố ộ ổ ỗ ơ ờ ớ ợ ở ỡ"));
		assertEquals("u u u u u u u u u u u y y y y y d", config.convertString("ù ú ụ ủ ũ ư ừ ứ ự ử ữ ỳ ý ỵ ỷ ỹ đ"));
		assertEquals("mat biec", config.convertString("MẮT BIẾC"));
		// Digits and punctuation pass through unchanged.
		assertEquals("phim 2024, tap 1: dat rung!", config.convertString("Phim 2024, tập 1: Đất Rừng!"));
	}
}
