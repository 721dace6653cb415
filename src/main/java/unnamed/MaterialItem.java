package unnamed;

/**
 * A material of the xiaoman scene.
 */
public class MaterialItem {
}
