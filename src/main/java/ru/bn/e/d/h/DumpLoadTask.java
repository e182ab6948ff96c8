/*
 * Reads an XML dump from the stream and adds its advertisements to the storage, then reports how
 * many were added. The stream is parsed whole and closed before any row is stored. The root's
 * format attribute picks a Format from the FormatManager, and its base attribute becomes the base
 * of every added row. Each advertisement child is kept only when that format knows its rubric.
 */
package ru.bn.e.d.h;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import ru.bn.c.PhoneNumber;
import ru.bn.e.b.Format;
import ru.bn.e.d.d.AdvertisementStorage;
import ru.bn.e.e.FormatManager;
import ru.bn.g.Task;

/**
 * Loads a dump of advertisements (see DumpWriteTask) into the storage: those whose rubric is in the
 * dump's format, with the dump's base.
 */
public class DumpLoadTask extends Task {

	private final FormatManager formats;

	private final AdvertisementStorage uploader;

	private final String encoding;

	private final InputStream input;

	public DumpLoadTask(FormatManager formats, AdvertisementStorage uploader, String encoding, InputStream input) {
		this.formats = formats;
		this.uploader = uploader;
		this.encoding = encoding;
		this.input = input;
	}

	public String execute() throws Exception {
		Element root;
		try {
			root = new SAXBuilder().build(new InputStreamReader(input, encoding)).getRootElement();
		} finally {
			input.close();
		}
		// A number the manager was never given yields null, and then the check below skips every
		// advertisement, so the count is 0.
		Format format = formats.format(Integer.valueOf(root.getAttributeValue("format")));
		int base = Integer.parseInt(root.getAttributeValue("base"));
		int count = 0;
		for (Iterator<?> i = root.getChildren("advertisement").iterator(); i.hasNext();) {
			Element advertisement = (Element) i.next();
			String rubric = advertisement.getAttributeValue("rubric");
			if (format != null && format.rubric(rubric) != null) {
				uploader.add(base, rubric, new PhoneNumber(advertisement.getAttributeValue("phone")), advertisement.getText());
				count++;
			}
		}
		return "Загружено объявлений: " + count;
	}
}
