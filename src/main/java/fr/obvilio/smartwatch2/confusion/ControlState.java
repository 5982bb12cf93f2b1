/*
 * Screens of ConfusionControl: the menu, six sound categories and NoLicense.
 */
package fr.obvilio.smartwatch2.confusion;

enum ControlState {
    Menu, Fart, Burp, Alarm, Animal, Phone, Perso, NoLicense
}
