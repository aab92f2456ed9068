/*
 * Empty model class with no fields or methods of its own.
 */
package app.net.model;

public class PlaceholderModel {
}
