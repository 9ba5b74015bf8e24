/*
 * Declares a class with no fields or methods beyond the default constructor.
 */
package lantalia.lib;

public class CasinoSpaceJack
{
}
