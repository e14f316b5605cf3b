// Stand-in for Material's NavigationView item-selected listener type (outside code); MainActivity implements none of its methods, so it declares none.
package q3;

public interface i_2 {
}
