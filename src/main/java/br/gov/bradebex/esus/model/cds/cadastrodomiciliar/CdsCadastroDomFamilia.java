package br.gov.bradebex.esus.model.cds.cadastrodomiciliar;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * Família de um cadastro domiciliar. O CNS do responsável fica gravado criptografado.
 */
@Getter
@Setter
@Entity
public class CdsCadastroDomFamilia {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsCadastroDomiciliar cdsCadastroDomiciliar;

	/** CNS do responsável, criptografado. */
	private String numCartaoSus;

	private Date dtNascimento;

	private Integer numMembros;

	private String numProntuario;

	@ManyToOne(fetch = FetchType.LAZY)
	private RendaFamiliar rendaFamiliar;

	/** Reside desde. */
	private Date dtMudanca;

	private Boolean stMudanca;
}
