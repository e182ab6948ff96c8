package ru.bn.e.d.h;

import java.io.OutputStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

import ru.bn.e.b.Format;
import ru.bn.g.Task;

/**
 * Writes the dump of one base: &lt;advertisements format="N" base="B"&gt; with an
 * &lt;advertisement rubric=".." phone=".."&gt;text&lt;/advertisement&gt; for each row of that
 * base whose rubric is in the format. Params: outputStream, base, formatIndex, format, advsStorage.
 */
public class DumpWriteTask extends Task {

	public String execute() throws Exception {
		OutputStream output = (OutputStream) params.get("outputStream");
		Integer base = (Integer) params.get("base");
		Format format = (Format) params.get("format");
		Element root = new Element("advertisements");
		root.setAttribute("format", String.valueOf(params.get("formatIndex")));
		root.setAttribute("base", base.toString());
		for (Object row : (List<?>) params.get("advsStorage")) {
			Object[] advertisement = (Object[]) row;
			if (base.equals(advertisement[1]) && format.rubric((String) advertisement[2]) != null) {
				root.addContent(new Element("advertisement").setAttribute("rubric", (String) advertisement[2])
						.setAttribute("phone", (String) advertisement[3]).setText((String) advertisement[4]));
			}
		}
		try {
			new XMLOutputter().output(new Document(root), output);
		} finally {
			output.close();
		}
		return "Выгружено объявлений: " + root.getChildren().size();
	}
}
