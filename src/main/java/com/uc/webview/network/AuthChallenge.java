/*
 * Parses one WWW-Authenticate header value into a scheme and its parameters, and later holds the
 * username and password given for it. The constructor splits the scheme name off at the first
 * space. parseParams then cuts the rest at commas, and parseParam reads each key=value pair into
 * the fields. isUsable then tells whether the challenge can be answered.
 */
package com.uc.webview.network;

public final class AuthChallenge {
	private String algorithm;
	private String nonce;
	private String opaque;
	private String qop;
	private String realm;
	private boolean preemptive;
	private boolean stale;
	/**
	 * 0 for an unknown or missing scheme, 1 for Basic, 2 for Digest.
	 */
	private int authType;
	private String username;
	private String password;

	public AuthChallenge(String wwwAuthenticate) {
		super();
		if(wwwAuthenticate != null) {
			String paramsString;
			if(wwwAuthenticate != null) {
				// A space separates the scheme from its parameters. A value with no space is only
				// recognised as a bare Basic scheme, which carries no parameters.
				int pos = wwwAuthenticate.indexOf(32);
				if(pos >= 0) {
					String type = wwwAuthenticate.substring(0, pos).trim();
					if(type.equalsIgnoreCase("Digest")) {
						this.authType = 2;
						this.algorithm = "md5";
					}
					else if(type.equalsIgnoreCase("Basic")) {
						this.authType = 1;
					}

					paramsString = wwwAuthenticate.substring(pos + 1);
				}
				else {
					paramsString = null;
					if(wwwAuthenticate.equalsIgnoreCase("Basic")) {
						this.authType = 1;
					}
				}
			}
			else {
				paramsString = null;
			}

			// Parameters of an unknown scheme are skipped, so such a challenge keeps every string
			// field null.
			if((paramsString != null) && this.authType != 0) {
				this.parseParams(paramsString);
			}
		}
	}

	private void parseParams(String paramsString) {
		if(paramsString != null) {
			// Each pass parses the text up to the next comma. The last piece, with no comma left,
			// is parsed once and ends the loop; realm="r", nonce="n" yields two calls.
			while(true) {
				int pos = paramsString.indexOf(',');
				if(pos >= 0) {
					this.parseParam(paramsString.substring(0, pos));
					paramsString = paramsString.substring(pos + 1);
				}
				else {
					this.parseParam(paramsString);
				}

				if(pos < 0) {
					break;
				}
			}
		}
	}

	private void parseParam(String param) {
		if(param != null) {
			int pos = param.indexOf(61);
			if(pos >= 0) {
				String key = param.substring(0, pos).trim();
				String value = param.substring(pos + 1).trim();
				// Strips one pair of surrounding quotes. Because the length must exceed 2, a value
				// of exactly two quote characters is kept as is.
				if(value != null && (value.length()) > 2 && (value.charAt(0) == '"') && value.charAt(value.length() - 1) == '"') {
					value = value.substring(1, value.length() - 1);
				}

				if(key.equalsIgnoreCase("realm")) {
					this.realm = value;
				}
				else if(this.authType == 2 && key != null && value != null) {
					if(key.equalsIgnoreCase("nonce")) {
						this.nonce = value;
					}
					else if(key.equalsIgnoreCase("stale")) {
						if(value != null) {
							if(value.equalsIgnoreCase("true")) {
								this.stale = true;
							}
						}
					}
					else if(key.equalsIgnoreCase("opaque")) {
						this.opaque = value;
					}
					else if(key.equalsIgnoreCase("qop")) {
						this.qop = value.toLowerCase();
					}
					else if(key.equalsIgnoreCase("algorithm")) {
						this.algorithm = value.toLowerCase();
					}
				}
			}
		}
	}

	public final void setUsername(String Username) {
		this.username = Username;
	}

	public final boolean hasUsername() {
		return this.username != null;
	}

	public final boolean hasPassword() {
		return this.password != null;
	}

	public final boolean isPreemptive() {
		return this.preemptive;
	}

	public final void setPassword(String Password) {
		this.password = Password;
	}

	public final boolean isDigest() {
		boolean digest = false;
		if(this.authType == 2) {
			digest = true;
		}

		return digest;
	}

	public final int getAuthType() {
		return this.authType;
	}

	public final boolean isStale() {
		return this.stale;
	}

	public final String getRealm() {
		return this.realm;
	}

	public final String getNonce() {
		return this.nonce;
	}

	public final String getOpaque() {
		return this.opaque;
	}

	public final String getQop() {
		return this.qop;
	}

	public final String getAlgorithm() {
		return this.algorithm;
	}

	public final boolean isUsable() {
		boolean usable = false;
		if(this.authType == 1) {
			usable = true;
		}
		else {
			if(this.authType != 2) {
			}
			else if(this.realm != null && this.algorithm.equals("md5") && ((this.qop == null) || (this.qop.equals("auth")))) {
				usable = true;
			}
		}

		return usable;
	}
}
