package br.gov.bradebex.esus.pais;

import lombok.Getter;
import lombok.Setter;

/**
 * A country as shown in its selector.
 */
@Getter
@Setter
public class PaisSelectDto {

	private Long coPais;

	private String nome;

	public PaisSelectDto(Long coPais, String nome) {
		this.coPais = coPais;
		this.nome = nome;
	}
}
