package ru.bn.a;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Key-file descriptor: &lt;key version=".." date=".."&gt;&lt;algorithm name=".." key=".."/&gt;&lt;/key&gt;.
 */
public class a_2 extends Document {

	public a_2() {
		super(new Element("key"));
	}

	public void do_(String version) {
		getRootElement().setAttribute("version", version);
	}

	public void do__2(String name, String key) {
		getRootElement().addContent(new Element("algorithm").setAttribute("name", name).setAttribute("key", key));
	}

	public void do__3(Calendar date) {
		getRootElement().setAttribute("date", new SimpleDateFormat("dd.MM.yyyy").format(date.getTime()));
	}
}
