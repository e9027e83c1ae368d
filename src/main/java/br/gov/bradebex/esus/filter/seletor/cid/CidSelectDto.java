package br.gov.bradebex.esus.filter.seletor.cid;

import br.ufsc.bridge.pec.model.enums.Sexo;

import lombok.Getter;
import lombok.Setter;

/**
 * A CID-10 code as shown in its selector, with the only sex it applies to (null for both).
 */
@Getter
@Setter
public class CidSelectDto {

	private Long id;

	private String codigoCid;

	private String nome;

	private Sexo sexo;

	public CidSelectDto(Long id, String codigoCid, String nome, Sexo sexo) {
		this.id = id;
		this.codigoCid = codigoCid;
		this.nome = nome;
		this.sexo = sexo;
	}
}
