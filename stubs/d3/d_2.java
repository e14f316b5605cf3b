// Stand-in for a Material listener interface MainActivity implements (outside code); it declares no methods of its own.
package d3;

public interface d_2 {
}
