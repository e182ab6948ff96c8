/*
 * Builds a JDOM document that describes a key file: the constructor creates the root key element,
 * the setters set its version and date attributes, and each addAlgorithm() call appends one more
 * algorithm child.
 */
package ru.bn.a;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Key-file descriptor: &lt;key version=".." date=".."&gt;&lt;algorithm name=".." key=".."/&gt;&lt;/key&gt;.
 */
public class KeyDescriptor extends Document {

	public KeyDescriptor() {
		super(new Element("key"));
	}

	public void setVersion(String version) {
		getRootElement().setAttribute("version", version);
	}

	public void addAlgorithm(String name, String key) {
		getRootElement().addContent(new Element("algorithm").setAttribute("name", name).setAttribute("key", key));
	}

	public void setDate(Calendar date) {
		// Formats the date as day.month.year with zero padding in the default time zone; a second
		// call overwrites the attribute.
		getRootElement().setAttribute("date", new SimpleDateFormat("dd.MM.yyyy").format(date.getTime()));
	}
}
