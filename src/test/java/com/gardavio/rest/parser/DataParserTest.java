/*
 * Fixes how DataParser reads a reply: when it counts as failed, which error code it reports, how
 * lists are built from data arrays and how stream links are decoded. The parse helper turns a null
 * string into a null JSONObject, as RestClient leaves after a failed post.
 */
package com.gardavio.rest.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardavio.model.LiveModel;
import com.gardavio.model.VODModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class DataParserTest {

	private static DataParser parse(String json) throws Exception {
		return new DataParser(json == null ? null : new JSONObject(json));
	}

	@Test
	public void statusDecidesFailure() throws Exception {
		// Failure depends only on status. A missing status or -1 fails, while 1, or even a
		// non-numeric string, passes.
		assertTrue(parse(null).isFailed());
		assertTrue(parse("{\"data\":[]}").isFailed());
		assertTrue(parse("{\"status\":-1}").isFailed());
		assertFalse(parse("{\"status\":1}").isFailed());
		assertFalse(parse("{\"status\":\"ok\"}").isFailed());
	}

	@Test
	public void errorCodeExpiryAndNoToken() throws Exception {
		// The error code falls back in steps: no error object gives -1000, an error without a code
		// gives -1, a null reply gives 0, and otherwise the code itself is returned.
		assertEquals(-1000, parse("{\"status\":-1}").getErrorCode());
		assertEquals(-1, parse("{\"status\":-1,\"error\":{\"message\":\"x\"}}").getErrorCode());
		assertEquals(0, parse(null).getErrorCode());
		assertEquals(403, parse("{\"status\":-1,\"error\":{\"code\":403}}").getErrorCode());

		// Expiry needs both a failed status and code 401, so a 401 with status 1 is not expired. A
		// failed reply yields an empty token.
		assertTrue(parse("{\"status\":-1,\"error\":{\"code\":401}}").isExpired());
		assertFalse(parse("{\"status\":-1,\"error\":{\"code\":403}}").isExpired());
		assertFalse(parse("{\"status\":1,\"error\":{\"code\":401}}").isExpired());
		assertEquals("", parse("{\"status\":-1,\"error\":{\"code\":401}}").parseToken());
	}

	@Test
	public void listsAreEmptyWithoutDataAndFillDefaults() throws Exception {
		assertTrue(parse("{\"status\":1}").getLiveChanel().isEmpty());
		assertTrue(parse(null).getVODChanel().isEmpty());

		// Ids sent as strings become ints, a missing link becomes "", and vname, when present,
		// wins over name.
		List<LiveModel> chanels = parse("{\"status\":1,\"data\":[{\"id\":\"7\",\"name\":\"VTV1\"},"
				+ "{\"id\":\"8\",\"name\":\"Thuan Viet\",\"vname\":\"Thuần Việt\",\"link\":\"l\"}]}").getLiveChanel();
		assertEquals(2, chanels.size());
		assertEquals(7, chanels.get(0).getId());
		assertEquals("VTV1", chanels.get(0).getName());
		assertEquals("", chanels.get(0).getLink());
		assertEquals("Thuần Việt", chanels.get(1).getName());

		// A missing id defaults to 0, and either vname alone or name alone serves as the name.
		List<VODModel> vods = parse("{\"status\":1,\"data\":[{\"vname\":\"Mắt Biếc\"},{\"name\":\"Bo Gia\"}]}").getVODChanel();
		assertEquals(0, vods.get(0).getId());
		assertEquals("Mắt Biếc", vods.get(0).getName());
		assertEquals("Bo Gia", vods.get(1).getName());
	}

	@Test
	public void streamLinkIsDecoded() throws Exception {
		// The data string is decoded as form data, so %XX escapes become characters and + becomes
		// a space.
		assertEquals("http://host/a b?x=1&y=2",
				parse("{\"status\":1,\"data\":\"http%3A%2F%2Fhost%2Fa+b%3Fx%3D1%26y%3D2\"}").getVODStream());
		assertEquals("", parse("{\"status\":1}").getLiveStream());
		// A null reply gets the fixed generic server error message.
		assertEquals("Có lỗi từ phía server", parse(null).getErrorMessage());
	}
}
