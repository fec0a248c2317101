// Stand-in for the B4A library class anywheresoftware.b4a.objects.SaxParser (XML library).
package anywheresoftware.b4a.objects;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * A SAX parser raising "&lt;prefix&gt;_startelement(uri, name, attributes)" and
 * "&lt;prefix&gt;_endelement(uri, name, text)"; Parents holds the names of the enclosing elements.
 */
public class SaxParser {
	public List Parents;
	private BA ba;

	public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
	}

	public void Initialize(BA ba) {
		this.ba = ba;
		Parents = new List();
		Parents.Initialize();
	}

	/** Parses the stream, raising the events of each element; the text is passed untrimmed. */
	public void Parse(InputStream in, String eventPrefix) throws Exception {
		String start = eventPrefix.toLowerCase(BA.cul) + "_startelement";
		String end = eventPrefix.toLowerCase(BA.cul) + "_endelement";
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setNamespaceAware(false);
		try {
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
			BA.LogInfo("SaxParser: external DTD loading stays as is (" + e + ")");
		}
		Parents.Clear();
		f.newSAXParser().parse(in, new DefaultHandler() {
			private StringBuilderWrapper text = new StringBuilderWrapper();

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				AttributesWrapper aw = new AttributesWrapper();
				aw.setObject(attributes);
				ba.raiseEvent(SaxParser.this, start, uri, qName, aw);
				Parents.Add(qName);
				text = new StringBuilderWrapper();
			}

			@Override
			public void characters(char[] ch, int offset, int length) {
				text.Append(new String(ch, offset, length));
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				java.util.List<Object> p = Parents.getObject();
				p.remove(p.size() - 1);
				ba.raiseEvent(SaxParser.this, end, uri, qName, text);
			}
		});
	}
}
