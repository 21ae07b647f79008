/*
 * Mutable name and value pair; set replaces both together, and toString quotes each, labelling the
 * name as key.
 */
package unnamed;

public class CssProperty {
	public String name;
	public String value;

	public String getName() {
		return this.name;
	}

	public void set(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return "CssProperty{key='" + this.name + '\'' + ", value='" + this.value + '\'' + '}';
	}
}
