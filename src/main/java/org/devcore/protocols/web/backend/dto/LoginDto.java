/*
 * Holds the two immutable strings of a sign-in request, set once by the constructor.
 */
package org.devcore.protocols.web.backend.dto;

/**
 * The body of a sign-in request (POST /login): the account's user and password.
 */
public class LoginDto {

	public final String user;
	public final String password;

	public LoginDto(String user, String password) {
		this.user = user;
		this.password = password;
	}
}
