/*
 * Empty base type for models; it declares no fields or methods.
 */
package app.mvp.model;

public class BaseModel {
}
