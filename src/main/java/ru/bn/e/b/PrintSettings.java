package ru.bn.e.b;

import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

import ru.bn.e.b.b.a.PrintSettingsException;

/**
 * Print settings: &lt;printOptions format="N"&gt; holding one &lt;infoBN index="N"&gt; per format.
 */
public class PrintSettings extends Document {

	public PrintSettings() {
		super(new Element("printOptions"));
	}

	public PrintSettings(Document document) {
		super(document.detachRootElement());
	}

	/** The format the settings were written for; null when absent or not a number. */
	public Integer format() {
		try {
			return Integer.valueOf(getRootElement().getAttributeValue("format"));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public Element infoBN(Integer index) throws PrintSettingsException {
		Element infoBN = find(String.valueOf(index));
		if (infoBN == null) {
			throw new PrintSettingsException("Нет настроек печати формата " + index);
		}
		return infoBN;
	}

	/** Puts a copy of the element in place of the settings of its format. */
	public void putInfoBN(Element infoBN) throws PrintSettingsException {
		String index = infoBN.getAttributeValue("index");
		if (index == null) {
			throw new PrintSettingsException("Не указан формат настроек печати");
		}
		Element root = getRootElement();
		Element old = find(index);
		if (old != null) {
			root.removeContent(old);
		}
		root.addContent((Element) infoBN.clone());
		root.setAttribute("format", index);
	}

	private Element find(String index) {
		for (Iterator<?> i = getRootElement().getChildren("infoBN").iterator(); i.hasNext();) {
			Element infoBN = (Element) i.next();
			if (index.equals(infoBN.getAttributeValue("index"))) {
				return infoBN;
			}
		}
		return null;
	}
}
