/*
 * Holds one ethnicity row for a selector; the constructor sets all three fields, and declaring it
 * removes the no-argument constructor.
 */
package br.gov.bradebex.esus.etnia.select;

import lombok.Getter;
import lombok.Setter;

/**
 * An etnia as shown in its selector.
 */
@Getter
@Setter
public class EtniaSelectDto {

	private Long etniaId;

	private String nome;

	private String codigoCadsus;

	public EtniaSelectDto(Long etniaId, String nome, String codigoCadsus) {
		this.etniaId = etniaId;
		this.nome = nome;
		this.codigoCadsus = codigoCadsus;
	}
}
