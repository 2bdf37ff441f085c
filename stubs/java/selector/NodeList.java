// Stand-in for the jsoup-style element list.
package selector;

import dom.XmlElement;

import java.util.ArrayList;

public class NodeList extends ArrayList<XmlElement> {
}
