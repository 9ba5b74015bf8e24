package lantalia.lib;

/**
 * The technologies a corporation holds, one flag per TechnologyType 0 to 17. Ships of the corp
 * share one instance, so an update replaces Values in place and every ship sees it.
 */
public class Technology
{
	public boolean[] Values = new boolean[TechnologyType.MAX + 1];

	public Technology() { }
}
