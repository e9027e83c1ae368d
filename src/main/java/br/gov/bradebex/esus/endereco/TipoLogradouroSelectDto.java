package br.gov.bradebex.esus.endereco;

import lombok.Getter;
import lombok.Setter;

/**
 * A street type as shown in the address selector.
 */
@Getter
@Setter
public class TipoLogradouroSelectDto {

	private Long id;

	private String nome;

	private String numeroDne;

	public TipoLogradouroSelectDto(Long id, String nome, String numeroDne) {
		this.id = id;
		this.nome = nome;
		this.numeroDne = numeroDne;
	}
}
