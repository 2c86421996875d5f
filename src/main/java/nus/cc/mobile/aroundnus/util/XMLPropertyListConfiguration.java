package nus.cc.mobile.aroundnus.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads an XML property list. The top object of the plist is held under the name "root": an
 * array becomes an ArrayList, a dict a HashMap keyed by its keys, a string a String, a real a
 * Double, an integer an Integer and true/false a Boolean.
 */
public class XMLPropertyListConfiguration {
	private Object root = null;

	public void parse(InputStream is) throws IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser take it from the XML declaration.
			parser.setInput(is, null);
			// skip to the first value inside <plist>
			while (parser.next() != XmlPullParser.START_TAG || parser.getName().equals("plist")) {
				// Reaching the end without any tag besides plist means the plist holds no value.
				if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
					throw new IOException("plist holds no value");
				}
			}
			root = readValue(parser);
		} catch (XmlPullParserException e) {
			// Wrapped so callers handle only IOException; a NumberFormatException from a bad real
			// or integer passes through unwrapped.
			throw new IOException(e);
		} finally {
			// The stream is closed even on failure, so callers must not read it again.
			is.close();
		}
	}

	/**
	 * Returns the plist's top object for "root", otherwise null.
	 */
	public Object getConfigurationObject(String name) {
		// Before parse, or for any other name, this is null.
		return "root".equals(name) ? root : null;
	}

	/**
	 * Reads the value whose start tag the parser stands on, leaving it on the matching end tag.
	 */
	private Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
		String tag = parser.getName();
		if (tag.equals("array")) {
			ArrayList<Object> list = new ArrayList<Object>();
			// Each element leaves the parser on its own end tag, so nextTag reaches the next
			// element or </array>; an empty array gives an empty list.
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				list.add(readValue(parser));
			}
			return list;
		} else if (tag.equals("dict")) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				// nextText reads the key and stops on </key>; the nextTag below moves onto the
				// value's start tag.
				String key = parser.nextText();
				parser.nextTag();
				// A repeated key keeps only its last value.
				map.put(key, readValue(parser));
			}
			return map;
		} else if (tag.equals("true") || tag.equals("false")) {
			// The empty <true/> still yields an end tag, which nextTag steps onto.
			parser.nextTag();
			return Boolean.valueOf(tag);
		}
		// The text is trimmed, so " x " is read as "x"; a tag holding child elements makes
		// nextText throw.
		String text = parser.nextText().trim();
		if (tag.equals("real")) {
			return Double.valueOf(text);
		} else if (tag.equals("integer")) {
			// A value outside the int range throws NumberFormatException.
			return Integer.valueOf(text);
		}
		// Any other tag, such as date or data, is returned as its trimmed text.
		return text;
	}
}
