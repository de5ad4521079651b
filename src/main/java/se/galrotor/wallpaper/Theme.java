/*
 * Six theme constants, declared without fields, constructors or methods.
 */
package se.galrotor.wallpaper;

public enum Theme {
  SOCCER,
  RUGBY,
  HALLOWEEN,
  GOLF,
  AMERICAN_FOOTBALL,
  CHRISTMAS;
}
