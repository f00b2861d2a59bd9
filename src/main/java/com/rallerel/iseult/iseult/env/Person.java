/*
 * Holds a person's name and email, with "N/A" as the email when none is given.
 */
package com.rallerel.iseult.iseult.env;

/**
 *  Personal identity data holder.
 */
public class Person {
	protected String name;
	protected String email;
	
	public Person(String name) {
		this.name = name;
		this.email = "N/A";
	}
	
	public Person(String name, String email) {
		this.name = name;
		this.email = email;
	}
	
	public String getName() {
		return this.name;
	}
}
